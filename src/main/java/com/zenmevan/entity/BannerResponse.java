/*
 * Holds the picture base (bathUrl) next to the banner list so each Banner path can be joined to
 * it; both start null.
 */
package com.zenmevan.entity;

import java.util.List;

/**
 * The older home's banners and the base of their pictures.
 */
public class BannerResponse implements IResponse {

    private String bathUrl;
    private List<Banner> banners;

    public String getBathUrl() {
        return bathUrl;
    }

    public void setBathUrl(String bathUrl) {
        this.bathUrl = bathUrl;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }
}
