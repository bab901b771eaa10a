/*
 * Response type for a save request that adds nothing to ResBase.
 */
package com.melvotor.adapter.setting;

import com.melvotor.adapter.search.rsearch.ResBase;

public class ResSaveConfig extends ResBase {
    public ResSaveConfig() {
        super();
    }
}
