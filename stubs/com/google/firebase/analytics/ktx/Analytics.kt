// Stand-in for Firebase Analytics KTX (com.google.firebase:firebase-analytics-ktx): not available in this build.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

/** The process-wide analytics instance; needs no initializeApp (the real SDK initialises itself). */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(null)
