package unnamed;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.melvotor.adapter.newuserpoint.ReqRegPointFromLabelDelete;
import com.melvotor.adapter.newuserpoint.data.RegLabelObj;

/**
 * A request removing points from a label names the label and its points only: the label entries' name, colour and
 * label-id list are left out of the JSON.
 */
public class LabelDeleteExclusionStrategy implements ExclusionStrategy {

    private final ReqRegPointFromLabelDelete request;

    public LabelDeleteExclusionStrategy(ReqRegPointFromLabelDelete request) {
        this.request = request;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        if (f.getDeclaringClass() != RegLabelObj.class)
            return false;
        String name = f.getName();
        return "labelName".equals(name) || "labelColor".equals(name) || "labelIdList".equals(name);
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
