/*
 * Holds one set of modules: three int keys for tenant, grade and app type, and a list of
 * ModuleIcon. The ints stay 0 and the list stays null until set. The getter returns the held list
 * itself.
 */
package com.telrolor.common.bean;

import java.util.List;

public class Module {
    private int tenantId;
    private int gradeId;
    private int appType;
    private List<ModuleIcon> icons;

    public List<ModuleIcon> getIcons() {
        return icons;
    }

    public void setIcons(List<ModuleIcon> icons) {
        this.icons = icons;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }
}
