package unnamed;

import java.util.List;

/**
 * Answer of a birthday check: the birthday asked about and the birth types ("S", "L", "LI") that
 * are valid for it.
 */
public interface FortuneCheckDateListener {

    void onSuccess(String birth, List<String> validBirthTypes);

    void onFail(int code, String message);
}
