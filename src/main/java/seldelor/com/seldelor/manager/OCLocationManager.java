/*
 * Holds a country code in one lazily created shared instance, read and set through
 * Lombok-generated accessors.
 */
package seldelor.com.seldelor.manager;

import lombok.Data;

@Data
public class OCLocationManager {
    private static OCLocationManager instance;
    private String countryCode;

    private OCLocationManager()
    {
    }

    public static OCLocationManager getInstance() {
        if (instance == null) {
            instance = new OCLocationManager();
        }
        return instance;
    }
}
