package unnamed;

import com.melvotor.activities.search.AddressListAdapter;
import air.component.NaviTextView;

/**
 * Row views of AddressListAdapter, kept in the row view's tag.
 */
public class AddressViewHolder {

    private final AddressListAdapter adapter;

    public NaviTextView nameView;

    public AddressViewHolder(AddressListAdapter adapter, byte unused) {
        this.adapter = adapter;
    }
}
