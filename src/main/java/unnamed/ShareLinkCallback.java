package unnamed;

import android.text.TextUtils;

import com.melvotor.activities.search.TWFragMapList;
import com.melvotor.firebase.LinkCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Short link for sharing a result: the short link replaces the long one; without it the long
 * link is shared.
 */
public class ShareLinkCallback implements LinkCallback {

    private final TWFragMapList fragment;
    private final String[] link;
    private final CharSequence title;

    public ShareLinkCallback(TWFragMapList fragment, String[] link, CharSequence title) {
        this.fragment = fragment;
        this.link = link;
        this.title = title;
    }

    @Override
    public void onSuccess(@NotNull String uri) {
        if (!TextUtils.isEmpty(uri)) {
            link[0] = uri;
        }
        TWFragMapList.shareLink(fragment, title, link[0]);
    }

    @Override
    public void onError(@NotNull String message, @Nullable Exception exception) {
        TWFragMapList.shareLink(fragment, title, link[0]);
    }
}
