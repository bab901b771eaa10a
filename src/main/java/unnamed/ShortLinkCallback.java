package unnamed;

import android.text.TextUtils;

import com.melvotor.activities.search.FragMapList;
import com.melvotor.firebase.LinkCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Short link for sharing a result: the short link replaces the long one; without it the long
 * link is shared.
 */
public class ShortLinkCallback implements LinkCallback {

    private final FragMapList list;
    private final String[] link;
    private final CharSequence title;

    public ShortLinkCallback(FragMapList list, String[] link, CharSequence title) {
        this.list = list;
        this.link = link;
        this.title = title;
    }

    @Override
    public void onSuccess(@NotNull String uri) {
        if (!TextUtils.isEmpty(uri)) {
            link[0] = uri;
        }
        FragMapList.shareLink(list, title, link[0]);
    }

    @Override
    public void onError(@NotNull String message, @Nullable Exception exception) {
        FragMapList.shareLink(list, title, link[0]);
    }
}
