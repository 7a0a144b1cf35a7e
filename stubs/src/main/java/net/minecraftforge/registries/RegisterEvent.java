// Stand-in for Forge's RegisterEvent: posted on each mod bus while registration runs; not Forge's code.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

/**
 * Carries no registry key, unlike Forge's event.
 */
public class RegisterEvent extends Event {
}
