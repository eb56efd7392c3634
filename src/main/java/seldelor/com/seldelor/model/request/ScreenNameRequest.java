package seldelor.com.seldelor.model.request;

import java.io.Serializable;

import lombok.Data;

/**
 * The name the user shows under in the community.
 */
@Data
public class ScreenNameRequest implements Serializable {
    private String screen_name;
}
