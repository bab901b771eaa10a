package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.melvotor.activities.search.FragActyAddr;
import com.melvotor.activities.search.FragmentAddr;

/**
 * A tap on an address row hands that address (and the list's indicator index) to the address
 * picker.
 */
public class AddressItemClickListener implements AdapterView.OnItemClickListener {

    private final FragmentAddr fragment;

    public AddressItemClickListener(FragmentAddr fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FragActyAddr.AddressSelectListener listener = FragmentAddr.getOnClickAddressListener(fragment);
        if (listener != null && fragment.getArguments() != null)
            listener.onAddressSelected(fragment.getArguments().getInt("index"), position,
                    FragmentAddr.getAddressList(fragment).get(position));
    }
}
