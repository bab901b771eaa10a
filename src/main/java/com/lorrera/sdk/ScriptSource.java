/*
 * Builds self-contained HTML pages as strings, one per ad source, each meant to be loaded into a
 * web view where an external loader script renders a banner. Each static method splices its
 * arguments directly into JavaScript string literals or markup, and some also add the app version,
 * the advertising id or OS build values. The class adds no escaping, so callers decide exactly
 * what text reaches the page. The methods share no state and need no call order; each call returns
 * a fresh string.
 */
package com.lorrera.sdk;

import android.content.Context;
import android.os.Build;

import com.lorrera.manager.LogPrint;

public class ScriptSource {

    /**
     * Produces the script-mixer page. pid becomes sspId, and unitId supplies the slot number,
     * width and height by position. An inline script then passes all of these, plus the OS and
     * device values, to SspScriptMixerAd in a single object.
     */
    public static String getMobMixerScript(Context context, String pid,String[] unitId) {
        // Each array slot is optional, and a null or short array falls back per index. For
        // example, {"77"} gives no "77", width "320" and height "50", while null gives "", "320"
        // and "50".
        String no = unitId != null && unitId.length > 0 ? unitId[0] : "";
        String width = unitId != null && unitId.length > 1 ? unitId[1] : "320";
        String height = unitId != null && unitId.length > 2 ? unitId[2] : "50";

        // The external script tag comes before the inline one, so SspScriptMixerAd exists when the
        // inline function runs. document.write adds the sspScript_div placeholder while the page
        // is parsed. Build.VERSION.RELEASE and the decimal digits of SDK_INT are both placed
        // inside double quotes, so the loader receives strings.
        return "<!DOCTYPE html>" +
                "<head>" +
                "<meta charset=\"UTF-8\">" +
                "<meta name=\"viewport\" content=\"user-scalable=no, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, width=device-width\">" +
                "<title>Direct SDK Script</title>" +
                "</head>" +
                "<body style='margin:0px;padding:0px;'>" +
                "<script src=\"https://img.adplatform.example/ad/imgfile/mobmixer/sspScript.min.js\"" +
                "        delegate-ch=\"Sec-CH-UA Sec-CH-UA-Full-Version-List Sec-CH-UA-Platform Sec-CH-UA-Platform-Version Sec-CH-UA-Arch Sec-CH-UA-Bitness Sec-CH-UA-Model Sec-CH-UA-Mobile\"" +
                "        type=\"text/javascript\"></script>\n" +
                "<script type=\"text/javascript\">\n" +
                "    (function(){\n" +
                "        document.write(\"<div id='sspScript_div'></div>\");\n" +
                "        const adType = \"APP\";\n" +
                "        const sspId = \""+pid+"\";\n" +
                "        const sspNo = \""+no+"\";\n" +
                "        const sspWidth = \""+width+"\";\n" +
                "        const sspHeight = \""+height+"\";\n" +
                "        const sspHref = window.location.href;\n" +
                "        const sspVer = \""+ CommonUtils.getAppVersion(context)+"\";\n" +
                "        const sdkVer = \"1.0.71\";\n" +
                "        const osType = \"Android\";\n" +
                "        const osVer = \""+Build.VERSION.RELEASE+"\";\n" +
                "        const apiLevel = \""+Build.VERSION.SDK_INT+"\";\n" +
                "        const sspTelecom = \"SKT\";\n" +
                "        const sspGaid = \""+CommonUtils.getAdid(context)+"\";\n" +
                "        SspScriptMixerAd({'adType': adType, 'sspId': sspId, 'sspNo': sspNo, 'sspWidth': sspWidth, 'sspHeight': sspHeight, 'sspHref': sspHref, 'sspVer': sspVer, 'sdkVer': sdkVer, 'osType': osType, 'osVer': osVer, 'apiLevel': apiLevel, 'sspTelecom': sspTelecom, 'sspGaid': sspGaid});\n" +
                "    })();\n" +
                "</script>" +
                "</body>" +
                "</html>";
    }

    /**
     * Produces a page that builds an iframe ad URL and then appends a second external script to
     * head. unit_id is sent as pag, ttx_ad_area_code as area_code and ttx_page_url as page_url.
     * width and height size the iframe.
     */
    public static  String getNhnToastScript(String unit_id, String ttx_ad_area_code, String ttx_page_url, String width, String height) {
        // Only the two identifiers are logged; the page URL and the sizes are not.
        LogPrint.d("unitId : " + unit_id);
        LogPrint.d("ttx_ad_area_code : " + ttx_ad_area_code);
        // Arguments go inside single-quoted JS strings. In the built URL, pag, page_url and
        // direct_url pass through encodeURIComponent, but pub_code and area_code are appended
        // unencoded, so their characters reach the query string verbatim. The flex body with
        // height 100vh centres the iframe both horizontally and vertically.
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "  <meta name='viewport' content='width=device-width, initial-scale=1.0'/>\n" +
                "  <style>\n" +
                "    body {\n" +
                "      margin: 0;\n" +
                "      padding: 0;\n" +
                "      display: flex;\n" +
                "      justify-content: center;\n" +
                "      align-items: center;\n" +
                "      height: 100vh;\n" +
                "    }\n" +
                "  </style>\n" +
                "</head>\n" +
                "<body>\n" +
                "  <div id='ad-container'></div>\n" +
                "  <script type='text/javascript'>\n" +
                "    (function() {\n" +
                "      var ttx_pub_code = 'YOUR_PUB_CODE';\n" +
                "      var ttx_ad_area_code = '" + ttx_ad_area_code + "';\n" +
                "      var ttx_ad_area_pag = '" + unit_id + "';\n" +
                "      var ttx_w = '" + width + "';\n" +
                "      var ttx_h = '" + height + "';\n" +
                "      var ttx_page_url = '" + ttx_page_url + "';\n" +
                "      var ttx_direct_url = 'https://sdk.adplatform.example/postback';\n" +
                "      var adUrl = 'https://cdn.nhnace.com/libs/aceadlib.html';\n" +
                "      adUrl += '?pub_code=' + ttx_pub_code;\n" +
                "      adUrl += '&area_code=' + ttx_ad_area_code;\n" +
                "      adUrl += '&pag=' + encodeURIComponent(ttx_ad_area_pag);\n" +
                "      adUrl += '&page_url=' + encodeURIComponent(ttx_page_url);\n" +
                "      adUrl += '&direct_url=' + encodeURIComponent(ttx_direct_url);\n" +
                "      var iframe = document.createElement('iframe');\n" +
                "      iframe.frameBorder = '0';\n" +
                "      iframe.marginWidth = '0';\n" +
                "      iframe.marginHeight = '0';\n" +
                "      iframe.scrolling = 'no';\n" +
                "      iframe.width = ttx_w;\n" +
                "      iframe.height = ttx_h;\n" +
                "      iframe.allowTransparency = true;\n" +
                "      iframe.allow = 'browsing-topics; attribution-reporting';\n" +
                "      iframe.style.cssText = 'margin:0 auto; overflow:hidden; display:block;';\n" +
                "      iframe.src = adUrl;\n" +
                "      document.getElementById('ad-container').appendChild(iframe);\n" +
                "      var scriptElement = document.createElement('script');\n" +
                "      scriptElement.type = 'text/javascript';\n" +
                "      scriptElement.src = 'https://cdn.nhnace.com/libs/aceat.js?pub_code=' + ttx_pub_code;\n" +
                "      document.head.appendChild(scriptElement);\n" +
                "    })();\n" +
                "  </script>\n" +
                "</body>\n" +
                "</html>";
    }

    /**
     * Produces a page whose wrapping div is height pixels tall, and whose widget fills that div at
     * 100% width and height. The advertising id from CommonUtils.getAdid is passed as deviceId,
     * and isApp is set to true.
     */
    public static String getCoupangScript(Context context , String unitId , String height) {
        // height must be a bare number because px is appended to it. For example, "250" yields
        // 'height:250px;', while "50px" would yield 'height:50pxpx;', which CSS ignores.
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<div style='height:"+height+"px;'>\n" +
                "  <script src='https://ads-partners.coupang.com/g.js'></script>\n" +
                "  <script>\n" +
                "    new PartnersCoupang.G({\n" +
                "      id: 1,\n" +
                "      width: '100%',\n" +
                "      height: '100%',\n" +
                "      bordered: false,\n" +
                "      subId: '12345678',\n" +
                "      deviceId: '"+CommonUtils.getAdid(context)+"',\n" +
                "      isApp: true\n" +
                "    });\n" +
                "  </script>\n" +
                "</div></body>\n" +
                "</html>";
    }

    /**
     * Produces a page that sets two globals, acrossadx_ad_slot and acrossadx_ad_passback, in an
     * inline script placed before the external script tag. The external script therefore sees both
     * values when it runs.
     */
    public static String getAcrossScript(String unitId, String width) {
        // unitId is written without quotes, so it must itself be a valid JavaScript expression
        // such as plain digits; "1234" becomes the number 1234. The script URL has no scheme and
        // takes the scheme of the page's base URL. The -4px margin pulls any element with class
        // div_mc_cabinet outward on every side.
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\" />\n" +
                "    <style>\n" +
                "        body {\n" +
                "            margin: 0;\n" +
                "            padding: 0;\n" +
                "        }\n" +
                "        .div_mc_cabinet {\n" +
                "            margin: -4px;\n" +
                "        }\n" +
                "    </style>\n" +
                "</head>\n" +
                "<body>\n" +
                "    <script>\n" +
                "        acrossadx_ad_slot = " + unitId + ";\n" +
                "        acrossadx_ad_passback = \"\";\n" +
                "    </script>\n" +
                "    <script src=\"//adf.acrosspf.com/js/acrossadx.js\"></script>\n" +
                "</body>\n" +
                "</html>";
    }

    /**
     * Produces a page that loads HawkEyesMaker.js and then constructs a HawkEyes banner. mediaPid
     * becomes scriptCode, unitId becomes frameCode, and width and height are passed as strings.
     * responsive is 'N' and the settings values are fixed.
     */
    public static String getFenneraScript(String mediaPid, String unitId, String width, String height) {
        // The loader tag precedes the inline script, so HawkEyes is defined when the constructor
        // runs. All four arguments are placed unescaped inside single-quoted strings.
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "  <meta charset='UTF-8'>\n" +
                "  <meta name='viewport' content='width=device-width, initial-scale=1.0'>\n" +
                "</head>\n" +
                "<body style='margin:0;padding:0;'>\n" +
                "  <script src='https://img.fennera.net/js/common/HawkEyesMaker.js'></script>\n" +
                "  <script>\n" +
                "    new HawkEyes({\n" +
                "      type: 'banner',\n" +
                "      responsive: 'N',\n" +
                "      platform: 'M',\n" +
                "      scriptCode: '" + mediaPid + "',\n" +
                "      width: '" + width + "',\n" +
                "      height: '" + height + "',\n" +
                "      frameCode: '" + unitId + "',\n" +
                "      settings: {\n" +
                "        cntad: '3',\n" +
                "        cntsr: '1'\n" +
                "      }\n" +
                "    });\n" +
                "  </script>\n" +
                "</body>\n" +
                "</html>";
    }

    /**
     * Produces a page that loads an ad script in head and then calls mezzoAdApp. It passes media
     * and section from unitId, the given size, the app version and fixed app and locale values.
     * Its callbacks log each result and forward it to window.AndroidInterface when that object and
     * the matching method exist.
     */
    public static String getMezzoScript(Context context, String unitId, String width, String height) {
        // unitId must have the form media_section; "100_7" splits into {"100","7"}, and any parts
        // after index 1, as in "1_2_3", are ignored. String.split drops trailing empty strings, so
        // "100_" or a value without an underscore yields one element, and the log line throws
        // ArrayIndexOutOfBoundsException. A null unitId throws NullPointerException.
        String[] mediaValue = unitId.split("_");
        LogPrint.d("media : "+mediaValue[0]+" section : "+mediaValue[1]);

        // The loader in head runs before the body script calls mezzoAdApp. The success, fail and
        // event callbacks pass data through JSON.stringify, so the native side receives a string.
        // On fail, the script also appends an iframe of width by height into adArea, with its src
        // set to pburl.
        return "<!DOCTYPE html>\n" +
                "<html lang=\"ko\">\n" +
                "<head>\n" +
                "    <meta charset=\"UTF-8\">\n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
                "    <title>Advertisement</title>\n" +
                "    <style>\n" +
                "        html, body {\n" +
                "        margin: 0;\n" +
                "        padding: 0;\n" +
                "    }\n" +
                "\n" +
                "    #wrapper {\n" +
                "        position: fixed;\n" +
                "        inset: 0;\n" +
                "        display: flex;\n" +
                "        justify-content: center;\n" +
                "        align-items: center;\n" +
                "    }\n" +
                "\n" +
                "    #adArea {\n" +
                "        display: block;\n" +
                "    }\n" +
                "\n" +
                "    iframe {\n" +
                "        display: block;\n" +
                "        margin: 0 auto;\n" +
                "    }\n" +
                "    </style>\n" +
                "    <script type=\"text/javascript\" src=\"https://advimg.ad-mapps.com/sdk/js/ver/3.0.0/ad_script.min.js\" charset=\"utf-8\"></script>\n" +
                "</head>\n" +
                "<body>\n" +
                "    <div id=\"adArea\">\n" +
                "        <!-- AD Area -->\n" +
                "    </div>\n" +
                "\n" +
                "    <script type=\"text/javascript\" charset=\"utf-8\">\n" +
                "        var width = \"" + width + "\";\n" +
                "        var height = \"" + height + "\";\n" +
                "        var targetId = \"adArea\";\n" +
                "        var pulisher = \"YOUR_PUBLISHER_ID\";\n" +
                "        var media = \"" + mediaValue[0] + "\";\n" +
                "        var section = \"" + mediaValue[1] + "\";\n" +
                "        var pburl = \"\";\n" +
                "        var adid = \"\";\n" +
                "        var closeBtn = false;\n" +
                "        var appId = \"com.mezzomedia.app\";\n" +
                "        var appVersion = \"" + CommonUtils.getAppVersion(context) + "\";\n" +
                "        var appName = \"mezzomediaapp\";\n" +
                "        var appStoreUrl = \"https://play.google.com/store/apps/details?id=com.example.app&hl=ko&pli=1\";\n" +
                "        var ip = \"\";\n" +
                "        var ua = \"\";\n" +
                "\n" +
                "        mezzoAdApp({\n" +
                "            targetId: targetId,\n" +
                "            publisher: pulisher,\n" +
                "            media: media,\n" +
                "            section: section,\n" +
                "            uAgeLevel: '1',\n" +
                "            keyword: '',\n" +
                "            closeBtn: closeBtn,\n" +
                "            closeBtnLocation: 3,\n" +
                "            adid: adid,                \n" +
                "            appId: appId,\n" +
                "            appVersion: appVersion,\n" +
                "            appName: appName,\n" +
                "            appStoreUrl: appStoreUrl,\n" +
                "            manufacturer: '',\n" +
                "            model: '',\n" +
                "            networkType: '',\n" +
                "            mcc: '',\n" +
                "            mnc: '',\n" +
                "            carrier: '',\n" +
                "            language: 'ko',\n" +
                "            country: 'KOR',\n" +
                "            skadn: '',\n" +
                "            ip: ip,\n" +
                "            ua: ua,\n" +
                "            callbacks: {\n" +
                "                success: function (type, status, data) {\n" +
                "                    console.log('[SUCCESS] type : ' + type + ' status : ' + status + ' data : ' + JSON.stringify(data));\n" +
                "                    if (window.AndroidInterface && AndroidInterface.onSuccess) {\n" +
                "                         AndroidInterface.onSuccess(type, status, JSON.stringify(data));\n" +
                "                    }\n" +
                "                },\n" +
                "                fail: function (type, status, data) {\n" +
                "                    console.log('[FAIL] type : ' + type + ' status : ' + status + ' data : ' + JSON.stringify(data));\n" +
                "                    if (window.AndroidInterface && AndroidInterface.onFail) {\n" +
                "                      AndroidInterface.onFail(type, status, JSON.stringify(data));\n" +
                "                    }\n" +
                "                    var target = document.getElementById(targetId);\n" +
                "                    if (target) {\n" +
                "                        var ifr = document.createElement(\"iframe\");\n" +
                "                        ifr.setAttribute(\"id\", targetId + \"_iframe\");\n" +
                "                        ifr.setAttribute(\"frameborder\", \"0\");\n" +
                "                        ifr.setAttribute(\"allowtransparency\", \"true\");\n" +
                "                        ifr.setAttribute(\"hspace\", \"0\");\n" +
                "                        ifr.setAttribute(\"marginwidth\", \"0\");\n" +
                "                        ifr.setAttribute(\"marginheight\", \"0\");\n" +
                "                        ifr.setAttribute(\"scrolling\", \"no\");\n" +
                "                        ifr.setAttribute(\"vspace\", \"0\");\n" +
                "                        ifr.setAttribute(\"width\", width);\n" +
                "                        ifr.setAttribute(\"height\", height);\n" +
                "                        ifr.setAttribute(\"src\", pburl);\n" +
                "                        target.appendChild(ifr);\n" +
                "                    }\n" +
                "                },\n" +
                "                event: function (type, status, data) {\n" +
                "                    console.log('[EVENT] type : ' + type + ' status : ' + status + ' data : ' + JSON.stringify(data));\n" +
                "                    if (window.AndroidInterface && AndroidInterface.onEvent) {\n" +
                "                       AndroidInterface.onEvent(type, status, JSON.stringify(data));\n" +
                "                    }\n" +
                "                }\n" +
                "            }\n" +
                "        });\n" +
                "    </script>\n" +
                "</body>\n" +
                "</html>";
    }
}
