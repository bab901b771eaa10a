package unnamed;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.melvotor.adapter.newuserpoint.ReqRegPointToLabelInsert;
import com.melvotor.adapter.newuserpoint.data.RegLabelObj;

/**
 * A request adding points to a label names the label and its points only: the label entries' name, colour and
 * label-id list are left out of the JSON.
 */
public class RegPointExclusionStrategy implements ExclusionStrategy {

    private final ReqRegPointToLabelInsert request;

    public RegPointExclusionStrategy(ReqRegPointToLabelInsert request) {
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
