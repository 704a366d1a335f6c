// Stand-in for NeoForge's class of this name, not the real host: only what tickblock calls.
package net.neoforged.neoforge.capabilities;

@FunctionalInterface
public interface ICapabilityProvider<O, C, T> {
	T getCapability(O object, C context);
}
