/*
 * Serializable registration payload whose accessors come from Lombok @Data.
 */
package seldelor.com.seldelor.model.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserRegisterData implements Serializable {
    private String name;
    private String email;
    private String certificateID;
    private String id;
    /**
     * Primitive boolean, so it reads false until set and is never null.
     */
    private boolean account_created;
}
