/*
 * Carries the article id, as a string, for a favorite toggle request.
 */
package seldelor.com.seldelor.model.request;

import java.io.Serializable;

import lombok.Data;

@Data
public class ToggleFavoriteRequest implements Serializable {

    private String article_id;
}
