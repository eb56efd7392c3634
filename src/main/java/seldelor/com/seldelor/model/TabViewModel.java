/*
 * Bundles the integer ids and image values for one tab, so its normal and highlighted images and
 * its views travel together.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class TabViewModel implements Serializable {
    private int viewGroupId;
    private int imageViewId;
    private int textViewId;
    private int image;
    private int highlightedImage;
    /**
     * The arguments run viewGroupId, image, highlightedImage, imageViewId, textViewId, which is
     * not the field order, so callers must follow this order.
     */
    public TabViewModel(int viewGroupId,int image,int highlightedImage,int imageViewId,int textViewId){
        this.viewGroupId=viewGroupId;
        this.image=image;
        this.highlightedImage=highlightedImage;
        this.imageViewId=imageViewId;
        this.textViewId=textViewId;
    }

    public boolean canEqual(Object o) {
        return o instanceof TabViewModel;
    }
}
