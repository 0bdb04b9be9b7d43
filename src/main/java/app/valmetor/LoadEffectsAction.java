/*
 * Coroutine body that builds the fixed catalogue of voice effects and publishes it to the owning
 * view model's effect list flow. The view model launches it on the default dispatcher when it is
 * constructed. create and invoke follow the suspend-lambda pattern, and each run gets a fresh copy
 * bound to the same owner. invokeSuspend never suspends: it rethrows a failed incoming result,
 * fills a list of 21 entries in display order, and sets that list in one step.
 */
package app.valmetor;

import com.dortazo.voicememos.audiorecorder.voice.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.dortazo.voicememos.audiorecorder.voice.utils.AppLog;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import mediainfo.EffectModel;
import kotlin.ResultKt;

public final class LoadEffectsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The view model whose effectListFlow receives the list. Every copy made by create shares this
     * same owner.
     */
    public final ValmeTorViewModel owner;

    public LoadEffectsAction(ValmeTorViewModel valmeTorViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = valmeTorViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The scope argument is not kept, because each copy needs only the owner and the new
        // completion.
        return new LoadEffectsAction(this.owner, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        // The arguments must be a CoroutineScope and a Continuation, or the casts throw
        // ClassCastException. The body then starts with Unit as its result.
        return ((LoadEffectsAction) create((CoroutineScope) coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it, and no list is published.
        ResultKt.throwOnFailure(result);
        ValmeTorViewModel viewModel;
        // The list order is the display order, not id order. For example, position 0 holds id 1
        // and position 1 holds id 21.
        ArrayList arrayList = new ArrayList();
        // Each entry gets a localized label, a second string from getOriginalString, an icon and 0
        // as its fifth argument. Only this first entry passes true as the last argument, and all
        // the others pass false.
        arrayList.add(new EffectModel(1, AppLog.getString(R.string.none, "getString(...)"), AppLog.getOriginalString(R.string.none_original, "getString(...)"), R.drawable.ic_none, 0, true));
        arrayList.add(new EffectModel(21, AppLog.getString(R.string.alien, "getString(...)"), AppLog.getOriginalString(R.string.alien_original, "getString(...)"), R.drawable.ic_alien, 0, false));
        arrayList.add(new EffectModel(3, AppLog.getString(R.string.robot, "getString(...)"), AppLog.getOriginalString(R.string.robot_original, "getString(...)"), R.drawable.ic_robot, 0, false));
        arrayList.add(new EffectModel(2, AppLog.getString(R.string.helium, "getString(...)"), AppLog.getOriginalString(R.string.helium_original, "getString(...)"), R.drawable.ic_helium, 0, false));
        arrayList.add(new EffectModel(13, AppLog.getString(R.string.hexafluoride, "getString(...)"), AppLog.getOriginalString(R.string.hexafluoride_original, "getString(...)"), R.drawable.ic_hexafluoride, 0, false));
        arrayList.add(new EffectModel(4, AppLog.getString(R.string.cave, "getString(...)"), AppLog.getOriginalString(R.string.cave_original, "getString(...)"), R.drawable.ic_cave, 0, false));
        arrayList.add(new EffectModel(7, AppLog.getString(R.string.drunk, "getString(...)"), AppLog.getOriginalString(R.string.drunk_original, "getString(...)"), R.drawable.ic_drunk, 0, false));
        arrayList.add(new EffectModel(14, AppLog.getString(R.string.big_robot, "getString(...)"), AppLog.getOriginalString(R.string.big_robot_original, "getString(...)"), R.drawable.ic_big_robot, 0, false));
        arrayList.add(new EffectModel(17, AppLog.getString(R.string.extraterrestrial, "getString(...)"), AppLog.getOriginalString(R.string.extraterrestrial_original, "getString(...)"), R.drawable.ic_extraterrestrial, 0, false));
        arrayList.add(new EffectModel(5, AppLog.getString(R.string.monster, "getString(...)"), AppLog.getOriginalString(R.string.monster_original, "getString(...)"), R.drawable.ic_monster, 0, false));
        arrayList.add(new EffectModel(6, AppLog.getString(R.string.nervous, "getString(...)"), AppLog.getOriginalString(R.string.nervous_original, "getString(...)"), R.drawable.ic_nervous, 0, false));
        arrayList.add(new EffectModel(15, AppLog.getString(R.string.telephone, "getString(...)"), AppLog.getOriginalString(R.string.telephone_original, "getString(...)"), R.drawable.ic_telephone, 0, false));
        arrayList.add(new EffectModel(23, AppLog.getString(R.string.chipmunk, "getString(...)"), AppLog.getOriginalString(R.string.chipmunk_original, "getString(...)"), R.drawable.ic_chipmunk, 0, false));
        arrayList.add(new EffectModel(16, AppLog.getString(R.string.underwater, "getString(...)"), AppLog.getOriginalString(R.string.underwater_original, "getString(...)"), R.drawable.ic_under_water, 0, false));
        arrayList.add(new EffectModel(19, AppLog.getString(R.string.zombie, "getString(...)"), AppLog.getOriginalString(R.string.zombie_original, "getString(...)"), R.drawable.ic_zombie, 0, false));
        arrayList.add(new EffectModel(9, AppLog.getString(R.string.child, "getString(...)"), AppLog.getOriginalString(R.string.child_original, "getString(...)"), R.drawable.ic_child, 0, false));
        arrayList.add(new EffectModel(20, AppLog.getString(R.string.megaphone, "getString(...)"), AppLog.getOriginalString(R.string.megaphone_original, "getString(...)"), R.drawable.ic_megaphone, 0, false));
        // Unlike every other entry, this one passes the literal "death" instead of a
        // getOriginalString lookup for its second string.
        arrayList.add(new EffectModel(11, AppLog.getString(R.string.death, "getString(...)"), "death", R.drawable.ic_death, 0, false));
        arrayList.add(new EffectModel(18, AppLog.getString(R.string.villain, "getString(...)"), AppLog.getOriginalString(R.string.villain_original, "getString(...)"), R.drawable.ic_villain, 0, false));
        arrayList.add(new EffectModel(22, AppLog.getString(R.string.small_alien, "getString(...)"), AppLog.getOriginalString(R.string.small_alien_original, "getString(...)"), R.drawable.ic_small_alien, 0, false));
        arrayList.add(new EffectModel(8, AppLog.getString(R.string.squirrel, "getString(...)"), AppLog.getOriginalString(R.string.squirrel_original, "getString(...)"), R.drawable.ic_squirrel, 0, false));
        viewModel = this.owner;
        // Replaces the initial empty list in one assignment. Collectors of effectList see the full
        // catalogue at once, never a partly filled list.
        viewModel.effectListFlow.setValue(arrayList);
        return Unit.INSTANCE;
    }
}
