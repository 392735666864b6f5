// Stand-in for Firebase KTX (com.google.firebase:firebase-common-ktx): the receiver of the ktx extensions.
package com.google.firebase.ktx

object Firebase
