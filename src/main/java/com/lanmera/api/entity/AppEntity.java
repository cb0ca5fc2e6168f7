package com.lanmera.api.entity;

/**
 * One of the maker's games.
 */
public class AppEntity extends BaseEntity {
    public String title;
    public String description;
    public String packageName;
    /**
     * Created with the entity, so loadApps can fill its fields directly.
     */
    public Details details = new Details();

    public static class Details {
        public String bannerUrl;
        /** Local copy of the banner image. */
        public String bannerFile;
    }
}
