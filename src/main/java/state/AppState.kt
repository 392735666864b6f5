package state

/** App-wide flags shared by the Kotlin screens. */
object AppState {
    /** True once the consent step has answered in this app session; while false, resume asks again. */
    @JvmField
    var consentGiven = false

    /** False only while an exit dialog or a consent request is pending. */
    @JvmField
    var navigatingAway = true
}
