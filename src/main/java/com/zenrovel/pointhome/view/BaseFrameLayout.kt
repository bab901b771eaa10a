/*
 * Gives a custom frame layout a view binding picked by its subclass's type argument. Construction
 * reads that argument and calls the binding class's static inflate with this layout as parent.
 * Subclasses then get their children without inflating them.
 */
package com.zenrovel.pointhome.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

abstract class BaseFrameLayout<B : ViewBinding>(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

  lateinit var binding: B

  init {
    bindCustomView()
  }

  // Inflates the binding class given as the type argument through its static inflate method.
  private fun bindCustomView() {
    // The runtime class's direct superclass must be parameterized with a concrete binding class,
    // and index 0 is B.
    val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
    try {
      val method = (type as Class<*>).getDeclaredMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.java
      )
      @Suppress("UNCHECKED_CAST")
      binding = method.invoke(null, LayoutInflater.from(context), this, true) as B
    } catch (e: InvocationTargetException) {
      // On any of these three reflective failures, binding stays unassigned and reading it throws.
      e.printStackTrace()
    } catch (e: NoSuchMethodException) {
      e.printStackTrace()
    } catch (e: IllegalAccessException) {
      e.printStackTrace()
    }
  }
}
