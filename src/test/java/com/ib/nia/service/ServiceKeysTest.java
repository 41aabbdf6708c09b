package com.ib.nia.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Model and analytics service handles: a service is known by its key of sequence, type and
 * contracts, and the key gives the same service back.
 */
class ServiceKeysTest {
	@Test
	void aServiceIsMadeAgainFromItsKeyOfSequenceTypeAndContracts() throws Exception {
		Service vol = Service.parse("7@IMPLIED_VOL@265598,272093");
		assertTrue(vol instanceof ImpliedVolService);
		assertEquals(7, vol.getSequenceId().intValue());
		assertEquals(2, ((ImpliedVolService) vol).getContractIds().size());
		assertEquals("7@IMPLIED_VOL@265598,272093,", vol.toKey());

		Service again = Service.parse(new ImpliedVolService(java.util.List.of(ContractID.valueOf("265598"))).toKey());
		assertEquals(1, ((ImpliedVolService) again).getContractIds().size());
		assertTrue(Service.parse("9@MDLNAV") instanceof NavService);
		assertEquals(ContractID.valueOf("265598"), ((ContractService) Service.parse(new ContractService(ContractID.valueOf("265598")).toKey())).getContractId());
	}
}
