/*
 * One-method callback that takes the whole Recording object a user picked.
 */
package adapters

import com.dortazo.voicememos.audiorecorder.voice.database.Recording

/** Renders a picked recording through the voice changer (ListRecoderNewActivity). */
interface EffectApplyListener {
    fun applyEffectAndSave(record: Recording)
}
