/*
 * Serializable card for one recommended topic: its own id, title, cover and stamp, plus nested
 * parts for the counts, the author and the module. IHomeModelImp builds these from the dataList
 * array of the recommend answer. Each nested part stays null when the answer leaves it out.
 */
package com.ixleto.common.mvp.model.bean.home;

import java.io.Serializable;

/**
 * A recommended topic of the home list.
 */
public class RecommendTopicBean implements Serializable {

    private String id;
    private String title;
    private String cover;
    private String stampName;
    private OperationDTO operationDTO;
    /**
     * Author part; stays null when the topic carries no author.
     */
    private UserInfoDTO userInfoDTO;
    /**
     * Only the module's name is kept.
     */
    private ModuleSampleDTO moduleSampleDTO;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getStampName() {
        return stampName;
    }

    public void setStampName(String stampName) {
        this.stampName = stampName;
    }

    public OperationDTO getOperationDTO() {
        return operationDTO;
    }

    public void setOperationDTO(OperationDTO operationDTO) {
        this.operationDTO = operationDTO;
    }

    public UserInfoDTO getUserInfoDTO() {
        return userInfoDTO;
    }

    public void setUserInfoDTO(UserInfoDTO userInfoDTO) {
        this.userInfoDTO = userInfoDTO;
    }

    public ModuleSampleDTO getModuleSampleDTO() {
        return moduleSampleDTO;
    }

    public void setModuleSampleDTO(ModuleSampleDTO moduleSampleDTO) {
        this.moduleSampleDTO = moduleSampleDTO;
    }

    /**
     * Static, so the JSON parser can build it without an outer instance. It must stay
     * Serializable, or serializing the whole topic throws NotSerializableException.
     */
    public static class UserInfoDTO implements Serializable {

        private String headPortrait;
        private String userName;

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Carries the module's display name only; no module id is kept.
     */
    public static class ModuleSampleDTO implements Serializable {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
