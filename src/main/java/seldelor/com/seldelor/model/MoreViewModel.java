/*
 * Describes one entry of a "more" view: an image resource, a title and an optional image character
 * sequence.
 */
package seldelor.com.seldelor.model;

import lombok.Data;

@Data
public class MoreViewModel {
    private int imageRes;
    private String title;
    private CharSequence imageChar;

    /**
     * Leaves imageChar null.
     */
    public MoreViewModel(int imageRes, String title) {
        this.imageRes = imageRes;
        this.title = title;
    }

    public MoreViewModel(int imageRes, String title, CharSequence imageChar) {
        this.imageRes = imageRes;
        this.title = title;
        this.imageChar = imageChar;
    }
}
