package seldelor.com.seldelor.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Data object for an alerts 'item'
 */

@Data
public class AlertViewModel implements Serializable {

    /**
     * Title heading
     */
    private String title;

    /**
     * has this been read
     */
    private boolean read;

    /**
     * The description of the alert
     */
    private String desc;

    /**
     * text for the link
     */
    private String linkText;

    /**
     * has been liked
     */
    private boolean liked;

    /**
     * no of times it was read
     */
    private int readCount;

    /**
     * number of times it was liked
     */
    private int likeCount;

    /**
     * type
     */
    private String type;

    /**
     * id
     */
    private int tipId;

    /**
     * No constructor sets the sleep fields; they change only through the Lombok setters.
     */
    private double averageSleep;

    private int averageSleepHours;

    private int averageSleepMins;

    /**
     * Shown by AlertDefaultFragment: title image, button text, colour and link, and the analytics
     * tags sent on back and button taps (a null tag sends nothing, a null link opens nothing).
     */
    private int ivTitleResource;
    private String titleButton;
    private String hexColor;
    private String urlStringButton;
    private String tagEventForBack;
    private String tagEventForButton;

    /**
     * Leaves liked false and likeCount, readCount and tipId at 0.
     */
    public AlertViewModel(String title, boolean read, String desc, String linkText, String type) {
        this.title = title;
        this.read = read;
        this.desc = desc;
        this.linkText = linkText;
        this.type = type;
    }

    /**
     * Tip alerts: linkText is always null here, and readCount plus the sleep fields stay 0.
     */
    public AlertViewModel(String title, boolean read, String desc, boolean liked, int likeCount, String type, int tipId) {
        this(title, read, desc, null, type);
        this.liked = liked;
        this.likeCount = likeCount;
        this.tipId = tipId;
    }
}
