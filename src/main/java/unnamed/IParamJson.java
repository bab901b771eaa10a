package unnamed;

import org.json.JSONObject;

/**
 * A request parameter block that writes itself into the request's JSON body; false when it could
 * not be written.
 */
public interface IParamJson {

    boolean makeParam(JSONObject jsonObj);
}
