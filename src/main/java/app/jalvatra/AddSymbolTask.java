/*
 * Prepares a symbol key on the owning registry, adds it to the registry's symbol key set, then
 * calls refreshAll.
 */
package app.jalvatra;

class AddSymbolTask implements Runnable {
	final JalvaTraRegistry owner;
	final String key;
	
	AddSymbolTask(JalvaTraRegistry owner, String key) {
		this.owner = owner;
		this.key = key;
	}
	
	public void run() {
		owner.prepareKey(key);
		JalvaTraRegistry.symbolKeysOf(owner).add(key);
		owner.refreshAll();
	}
}
