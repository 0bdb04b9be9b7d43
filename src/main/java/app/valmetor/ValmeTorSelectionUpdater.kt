/*
 * Moves the active flag in the view model's effect list to the item with the given id, then
 * republishes the list. Changed entries are replaced with modified copies rather than mutated, so
 * the previous list keeps its old values and the diff can detect the isActive change.
 */
package app.valmetor

import com.facebook.applinks.ApplicationContextHolder
import com.dortazo.voicememos.audiorecorder.voice.R
import mediainfo.EffectModel

suspend fun valmeTorSelectionUpdater(viewModel: ValmeTorViewModel, itemId: Int) {
    val list = (viewModel.effectListFlow.value as Collection<EffectModel>).toMutableList()  // Lấy danh sách mới
    val iterator = list.iterator()
    var index = 0

    var activeIndex = 0
    while (true) {
        if (!iterator.hasNext()) {
            // No active entry gives -1, so the clearing step below is skipped.
            activeIndex = -1
            break
        }
        if ((iterator.next() as EffectModel).isActive) {
            break
        }
        activeIndex++
    }

    // Tắt trạng thái active của item cũ
    if (activeIndex > -1) {
        val oldItem = list.get(activeIndex).copy()
        oldItem.isActive = false
        list.set(activeIndex, oldItem)
    }

    var targetIndex = -1
    for (item in list) {
        if (item.id == itemId) {
            targetIndex = index
            break
        }
        index++
    }

    // Bật trạng thái active của item mới
    if (targetIndex >= 0) {
        val newItem = list.get(targetIndex).copy()
        newItem.isActive = true
        list.set(targetIndex, newItem)

        // Cập nhật tên hiệu ứng
        val none = ApplicationContextHolder.getApplicationContext().getString(R.string.none_original)
        val effectName = newItem.nameOrigin
        // A name equal to the none_original string, or a null name, becomes "". Otherwise spaces
        // are dropped, so "Echo Room" becomes "EchoRoom".
        val nameStr = if (effectName == none || effectName == null) {
            ""
        } else {
            effectName.replace(" ", "")
        }
        viewModel.recordingName = nameStr
    }

    viewModel.effectListFlow.value = list  // Phát ra danh sách mới
}
