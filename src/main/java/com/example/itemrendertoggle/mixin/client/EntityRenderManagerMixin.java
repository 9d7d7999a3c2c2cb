/*
 * At the start of class_898.method_3950, cancels with a false result when the entity is a
 * class_1542 and the toggle is off; otherwise the original method runs unchanged.
 */
package com.example.itemrendertoggle.mixin.client;

import com.example.itemrendertoggle.ItemRenderToggleClient;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_4604;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_898.class)
public abstract class EntityRenderManagerMixin {
	// Reports dropped item entities as not renderable while they are toggled off
	@Inject(method = "method_3950", at = @At("HEAD"), cancellable = true)
	private <E extends class_1297> void itemRenderToggle$skipDroppedItemRender(
			E entity,
			class_4604 frustum,
			double cameraX,
			double cameraY,
			double cameraZ,
			CallbackInfoReturnable<Boolean> callback
	) {
		// The flag is read on every call, so a toggle applies on the next call with no reload.
		if (entity instanceof class_1542 && !ItemRenderToggleClient.areDroppedItemsVisible()) {
			callback.setReturnValue(false);
		}
	}
}
