package com.eltetec.offerwall.ui.common.impl;

/**
 * What the offerwall view tells its host: the user closed it, acted on an offer, or refused the
 * permissions it needs. The host decides what each means for its screen.
 */
public abstract class EltetecCloseImpl {

    public abstract void onClose();

    public abstract void onAction();

    public abstract void onPermissionDenied();
}
