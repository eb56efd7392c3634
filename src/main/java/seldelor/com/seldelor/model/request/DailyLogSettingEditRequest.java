/*
 * Adds no fields, reusing those inherited from DailyLogSettingsData unchanged.
 */
package seldelor.com.seldelor.model.request;

import seldelor.com.seldelor.model.DailyLogSettingsData;

import lombok.Data;

@Data
public class DailyLogSettingEditRequest extends DailyLogSettingsData {
}
