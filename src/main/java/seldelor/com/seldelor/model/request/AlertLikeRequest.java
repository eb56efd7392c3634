/*
 * Carries one tip id as a serializable request payload.
 */
package seldelor.com.seldelor.model.request;

import java.io.Serializable;

import lombok.Data;

@Data
public class AlertLikeRequest implements Serializable {

    private Integer tip_id;
}
