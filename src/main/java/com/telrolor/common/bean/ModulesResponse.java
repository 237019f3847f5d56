/*
 * Reply wrapper whose modules property holds a single Module, not a list.
 */
package com.telrolor.common.bean;

import com.zenmevan.entity.IResponse;

public class ModulesResponse implements IResponse {
    private Module modules;

    public Module getModules() {
        return modules;
    }

    public void setModules(Module modules) {
        this.modules = modules;
    }

}
