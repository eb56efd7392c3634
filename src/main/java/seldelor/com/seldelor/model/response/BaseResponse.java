/*
 * Shared status fields for the response classes that extend it, with Lombok @Data generating
 * accessors, equals, hashCode and toString.
 */
package seldelor.com.seldelor.model.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class BaseResponse implements Serializable {
    /**
     * Boxed Integer, so it can be null, while min_version defaults to zero.
     */
    private Integer alert_count;
    private String message;
    private boolean success;
    private String code;
    private int min_version;
}
