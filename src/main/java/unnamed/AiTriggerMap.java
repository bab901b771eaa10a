package unnamed;

import com.melvotor.activities.setting.DefSetting;

import java.util.LinkedHashMap;

/**
 * AI trigger words and their codes (the codes the settings sync sends: "지니야" 0, "기가지니" 1).
 */
public class AiTriggerMap extends LinkedHashMap<String, Integer> {

    public AiTriggerMap() {
        put(DefSetting.AI_TRIGGER_STR_HEY_GENIE, 0);
        put(DefSetting.AI_TRIGGER_STR_GIGAGENIE, 1);
    }
}
