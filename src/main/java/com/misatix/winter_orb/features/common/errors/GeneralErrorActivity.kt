/*
 * Displays a fixed error screen whose header, message and background all come from app resources,
 * with nothing read from the launching intent.
 */
package com.misatix.winter_orb.features.common.errors

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication

class GeneralErrorActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_general_error)

        (application as DaggerBaseApplication).daggerComponent.inject(this)

        val errorText = findViewById<TextView>(R.id.errorText)
        val errorHeaderText = findViewById<TextView>(R.id.errorHeaderText)
        val errorBackground = findViewById<ConstraintLayout>(R.id.errorBackground)

        // Texts are set in code, replacing any text the layout declares.
        errorHeaderText.text = this.resources.getString(R.string.error_header_message)
        errorText.text = this.resources.getString(R.string.error_text_message)
        errorBackground.setBackgroundResource(R.drawable.feetchur_error_bg)
    }
}
