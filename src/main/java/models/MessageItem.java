/*
 * Holder of five strings set by the constructor; the fields stay public and can be changed later.
 */
package models;

/**
 * One house-ad entry.
 */
public class MessageItem {
    public String headline, body, advertiser, link, imageUrl;

    public MessageItem(String headline, String body, String advertiser, String link, String imageUrl) {
        this.headline = headline;
        this.body = body;
        this.advertiser = advertiser;
        this.link = link;
        this.imageUrl = imageUrl;
    }
}
