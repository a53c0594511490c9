/*
 * Plain holder for one banner: its title, image and link url, all mutable.
 */
package model;

public class BannerItem {
    public String title;
    public String image;
    public String url;
}
