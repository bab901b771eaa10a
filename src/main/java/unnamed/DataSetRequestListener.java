/*
 * Takes the raw data-set body and parses it into an XML Document through DataSetAdapter. It then
 * fills the adapter's list and forwards either that list or a failure to the listener the adapter
 * exposes.
 */
package unnamed;

import com.melvotor.download.DataSetAdapter;
import com.melvotor.download.DownStatus;
import com.melvotor.network.module.RequestProcessListener;

import org.w3c.dom.Document;

/**
 * Parses the data-set XML for DataSetAdapter and hands the filled list, or the failure, to the
 * adapter's listener.
 */
public class DataSetRequestListener extends RequestProcessListener<byte[]> {

    private final DataSetAdapter adapter;

    public DataSetRequestListener(DataSetAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void successCommand(byte[] body) {
        RequestProcessListener listener = DataSetAdapter.getRequestListener(adapter);
        // A null body skips parsing and is treated like a parse failure.
        Document document = body == null ? null : DataSetAdapter.parseResponse(adapter, body);
        if (document == null || !DataSetAdapter.fillDataSetList(adapter, document)) {
            // Parse and fill failures are both reported with the FrameInitDown error code, while
            // transport errors keep their own code.
            listener.failedCommand(DownStatus.ERROR_CODE.FrameInitDown.VALUE(), "data set parse fail");
            return;
        }
        listener.successCommand(DataSetAdapter.getDataSetList(adapter));
    }

    @Override
    public void failedCommand(int nErrorCode, String strError) {
        // Transport errors are forwarded with their code and message unchanged.
        DataSetAdapter.getRequestListener(adapter).failedCommand(nErrorCode, strError);
    }
}
