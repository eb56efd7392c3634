/*
 * Serializable article record with Lombok accessors; Gson fills its snake_case fields from keys of
 * the same names.
 */
package seldelor.com.seldelor.model;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor(force = true)
public class Article implements Serializable {

    private String id;

    private String feature_image;

    private String feature_alt;

    private String slug;

    private String title;

    private String path;

    /**
     * An Integer rather than int, so it stays null when the count is absent.
     */
    private Integer like_count;

    private boolean favourited;
}
