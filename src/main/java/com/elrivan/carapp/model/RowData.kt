package com.elrivan.carapp.model

import androidx.car.app.model.Metadata
import androidx.car.app.model.OnClickListener
import androidx.car.app.model.Row
import androidx.car.app.model.Toggle

data class RowData(
    val title: CharSequence,
    val text: CharSequence? = null,
    val textList: List<CharSequence>? = null,
    val icon: CarIconData? = null,
    val isBrowsable: Boolean? = null,
    val metadata: Metadata? = null,
    val onClickListener: OnClickListener? = null,
    val toggleChecked: Boolean? = null,
    val toggleListener: ((CharSequence, Boolean) -> Unit)? = null
) {
    /**
     * A non-null clickHandler overrides the stored onClickListener for this row only; otherwise
     * the stored one is used.
     */
    fun toRow(clickHandler: OnClickListener? = null):Row =
        createRow(title, text, textList, icon, isBrowsable, metadata, clickHandler ?: onClickListener, toggleChecked, toggleListener)
}

/**
 * Verilen özelliklere sahip bir düzenbirimi (Row) nesnesi oluşturur ve döndürür.
 *
 * @param title Row nesnesi için zorunlu olan başlık metni.
 * @param text Row nesnesinin ikinci satırını oluşturmak için kullanılacak metin.
 * @param texts Row nesnesine birden çok metin eklemek için bir CharSequence listesi.
 * @param iconData Opsiyonel ikon verisi, varsa Row nesnesine eklenecek.
 * @param isBrowsable True ise, öğeye tıklamanın daha fazla içeriği açacağını belirtir; false ise açmaz. Opsiyoneldir.
 * @param metadata Öğeye ek bilgi eklemek için kullanılacak opsiyonel metadata nesnesi.
 * @param onClickListener Öğeye tıklama işlemini belirleyen opsiyonel listener.
 * @param isChecked Bir toggle (anahtar) için başlangıç durumunu belirleyen opsiyonel boolean değeri.
 * @param onCheckedChanged Anahtarın durumu değiştiğinde tetiklenecek opsiyonel etkinleştirici fonksiyon.
 * @return Oluşturulan ve yapılandırılan Row nesnesi.
 */
public fun createRow(
    title: CharSequence,
    text: CharSequence? = null,
    texts: List<CharSequence>?= null,
    iconData: CarIconData? = null,
    isBrowsable: Boolean? = null,
    metadata: Metadata? = null,
    onClickListener: OnClickListener? = null,
    isChecked: Boolean? = null,
    onCheckedChanged: ((CharSequence, Boolean) -> Unit)? = null,
): Row {
    // Yeni bir Row.Builder nesnesi oluşturuluyor
    val builder = Row.Builder().setTitle(title)

    // Eğer text parametresi null değilse, metni ekle
    text?.let {
        // Added before the texts list, so this is always the first text line.
        builder.addText(it)
    }

    // Eğer texts parametresi null değilse, listedeki her metni ekle
    texts?.forEach { builder.addText(it) }

    // Eğer iconData parametresi null değilse, iconu ayarla
    iconData?.let {
        // If no icon comes back, the row is built without an image and imageType goes unused.
        val icon = it.getOrLoadIcon()
        icon?.let { icon ->
            builder.setImage(icon, it.imageType)
        }
    }

    // Eğer isBrowsable parametresi null değilse, öğenin tıklanabilirliğini ayarla
    isBrowsable?.let {
        // A browsable row must also get an onClickListener and cannot carry a toggle, or build
        // fails.
        builder.setBrowsable(it)
    }

    // Eğer metadata parametresi null değilse, öğeye metadata ekle
    metadata?.let {
        builder.setMetadata(it)
    }

    // Eğer onClickListener parametresi null değilse, öğeye tıklama dinleyicisi ekle
    onClickListener?.let {
        // Row build fails if this listener is combined with a toggle.
        builder.setOnClickListener(it)
    }

    // Eğer isChecked parametresi null değilse, anahtarı ayarla
    isChecked?.let { // eğer toggle anahtarı varsa ekle
        // The toggle is added only when isChecked is non-null, so onCheckedChanged alone is
        // ignored. The callback receives the row title, so rows sharing a title cannot be told
        // apart.
        builder.setToggle(
            Toggle.Builder { newState ->
                // Eğer onCheckedChanged callback'i  tanımlı ise, burada çağrılacak
                invokeToggleCallback(onCheckedChanged, title, newState)
            }.setChecked(it).build() // Anahtarın başlangıç durumunu belirt
        )
    }

    // Row nesnesi inşa edilip döndürülüyor
    return builder.build()
}

/**
 * Verilen metin ve durumla belirlenen geri çağrı fonksiyonunu çağırır.
 * @param callback Çağrılacak fonksiyon. Metin ve Boolean türünde parametreler alır.
 * @param text: Geri çağrı fonksiyonuna geçirilecek metin.
 * @param checked: Geri çağrı fonksiyonuna geçirilecek boolean değer (örneğin bir anahtarın durumu).
 */
public fun invokeToggleCallback(
    callback: ((CharSequence, Boolean) -> Unit)?,
    text: CharSequence,
    checked: Boolean,
) {
    // Eğer callback fonksiyonu null değilse, fonksiyonu çağırır.
    callback?.invoke(text, checked)
}
