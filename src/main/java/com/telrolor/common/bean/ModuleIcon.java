/*
 * Holds one name as text. Nothing here maps it to an icon or checks it.
 */
package com.telrolor.common.bean;

/**
 * A module the school opened to the account, by its name.
 */
public class ModuleIcon {

    private String iconName;

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }
}
