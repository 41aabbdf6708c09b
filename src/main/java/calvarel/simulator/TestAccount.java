/*
 * Fixed test account for simulated queries: account and display name are constants.
 */
package calvarel.simulator;

import jalvatra.api.AccountITF;

class TestAccount implements AccountITF {
	
	final SimuJConQueryAdapter adapter;
	TestAccount(SimuJConQueryAdapter adapter){
		this.adapter = adapter;
	}
	public String account() {
		return "U99999";
	}

	public String displayName() {
		return "TestAccount";
	}

}
