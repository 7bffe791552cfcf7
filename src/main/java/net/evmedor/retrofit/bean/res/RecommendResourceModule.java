/*
 * Holds one recommended module: its id, name, sort number and the list of RecommendResourceLink
 * entries that belong to it.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class RecommendResourceModule {

    //模块Id
    private int ModuleId;
    //模块名称
    private String ModuleName;
    //排序
    private int SN;
    //所属模块虚拟链接列表
    private List<RecommendResourceLink> ResourceLinks;

    public int getModuleId() {
        return ModuleId;
    }

    public String getModuleName() {
        return ModuleName;
    }

    /**
     * Returns the stored list reference itself, so changes the caller makes show up in this
     * module; it is null if nothing was ever set.
     */
    public List<RecommendResourceLink> getResourceLinks() {
        return ResourceLinks;
    }

    public int getSN() {
        return SN;
    }

    public void setModuleId(int moduleId) {
        ModuleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        ModuleName = moduleName;
    }

    public void setResourceLinks(List<RecommendResourceLink> resourceLinks) {
        ResourceLinks = resourceLinks;
    }

    public void setSN(int SN) {
        this.SN = SN;
    }
}
