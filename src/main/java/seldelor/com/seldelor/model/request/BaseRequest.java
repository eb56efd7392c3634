/*
 * Declares no fields, so @Data generates no getters or setters.
 */
package seldelor.com.seldelor.model.request;

import java.io.Serializable;

import lombok.Data;

@Data
public class BaseRequest implements Serializable {
}
