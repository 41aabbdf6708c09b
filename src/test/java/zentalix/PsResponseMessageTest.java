/*
 * Parses a price scan server answer into a list of PsResponseCommand objects. Each command ends
 * with ";\r\n", the answer closes with an END line, and the fields inside a command are separated
 * by '^'. The END line yields no command.
 */
package zentalix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;

import org.junit.jupiter.api.Test;

class PsResponseMessageTest {

	@Test
	void answerOfThePriceScanServerIsSplitIntoItsCommands() throws Exception {
		// The PUBLISH command carries TPS XML with two price points; the REJECT command gives its
		// conid and reason as key=value fields.
		String answer = "cmd=PUBLISH^SID=_C^<TPS cid=\"12345\" ucid=\"8314\" timestamp=\"20101011\">"
				+ "<PS type=\"PS\"><PP up=\"90\" ip=\"1\"/><PP up=\"110\" ip=\"12\"/></PS></TPS>;\r\n"
				+ "cmd=REJECT^SID=_C^conid=777^reason=unknown^;\r\n"
				+ "END^;\r\n\r\n";
		// ISO-8859-1 turns each character into exactly one byte.
		PsResponseMessage msg = new PsResponseMessage(answer.getBytes("ISO-8859-1"), DynPsConstants.PscanEncode.ASCII);
		List commands = msg.getCommandList();
		assertEquals(2, commands.size());

		PsResponseCommand published = (PsResponseCommand) commands.get(0);
		assertEquals(PsResponseType.PUBLISH, published.getType());
		assertEquals("_C", published.getSid());
		assertEquals(new ContractID(12345), published.getConid());
		assertEquals(2, published.getTps().getPriceScan().size());
		// get_2(1) is the second point, whose y value is that point's ip attribute, 12.
		assertEquals(12.0, published.getTps().getPriceScan().get_2(1).getY(), 1e-9);

		PsResponseCommand rejected = (PsResponseCommand) commands.get(1);
		assertEquals(PsResponseType.REJECT, rejected.getType());
		assertEquals(new ContractID(777), rejected.getConid());
		assertEquals("unknown", rejected.getReason());
	}
}
