/*
 * Shows a phone-side screen with a close button while a car app session runs, and keeps the
 * display on. In onCreate it registers a lifecycle observer with AppController, and it removes
 * that observer in onDestroy. Two paths lead to launchUiActivity, which starts UIActivity and then
 * finishes this activity: the observer's destroy callback, and a check in onResume.
 */
package com.pritabex.melvotor

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.car.app.CarContext
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.elrivan.carapp.Logger
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.pritabex.melvotor.databinding.ActyAutoDummyBinding

class AutoDummyActivity : AppCompatActivity() {

    private lateinit var binding: ActyAutoDummyBinding

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)

        Logger.logAssistant()

        binding = ActyAutoDummyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivButton.setDebouncedClickListenerLambda { onCloseClick(it) }

        // Property initializers run at construction, so carSessionObserver, declared below, is
        // already set when it is registered here.
        val myApp: AppController = applicationContext as AppController

        // Relaunch the UI once the car app's lifecycle is destroyed
        myApp.setLifecycleObserver(carSessionObserver)
    }

    // Held by this activity: AppController keeps the observer only through a weak reference.
    private val carSessionObserver = object : DefaultLifecycleObserver {
        // Runs when the lifecycle that AppController observes is destroyed, and replaces this
        // screen with UIActivity.
        override fun onDestroy(owner: LifecycleOwner) {
            launchUiActivity()
        }
    }

    companion object {
        // The close button: ends the car app and marks the phone UI to be launched.
        @JvmStatic
        fun onCloseClick(view: View) {
            // With no car context nothing happens. Otherwise the pending flag is set before
            // finishCarApp is called, so it is already true while the car app shuts down.
            val carContext: CarContext? = AppController.carContext
            carContext?.let {
                AppController.instance.pendingUiLaunch = true
                it.finishCarApp()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val myApp: AppController = applicationContext as AppController
        // Undoes the registration made in onCreate, so the observer does not stay attached after
        // this activity is gone.
        myApp.setLifecycleObserver(null)
    }

    private fun launchUiActivity() {
        val intent = Intent()
        intent.setClass(applicationContext, UIActivity::class.java)
        // CLEAR_TOP removes any activities that sit above an existing UIActivity in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setAction(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        startActivity(intent)
        // This activity finishes right after the launch, so every path into launchUiActivity ends
        // it.
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so returning here while AppController reports no active
        // lifecycle goes straight to UIActivity instead of showing the close button.
        if (!AppController.isLifecycleActive()) {
            launchUiActivity()
        }
    }


}
