package it.elredex.sound;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;

/**
 * The provider from which AesCrypto.deriveKey takes "SHA1PRNG". Its generator is deterministic: a
 * seed given through setSeed before the first use fixes every byte it returns, so the same
 * password always gives the same key and a backup that the app encrypts can be decrypted again.
 */
public class SecurityProvider extends Provider {

	public SecurityProvider() {
		super("Read4MeSecurityProvider", 1.0, "SHA1PRNG, deterministic when seeded before use");
		put("SecureRandom.SHA1PRNG", Sha1Prng.class.getName());
	}

	/**
	 * The SHA-1 generator of the JDK's SHA1PRNG: the state is the SHA-1 digest of the seed; each
	 * block of 20 bytes handed out is the digest of the state, and the state then steps by adding
	 * that block and one, byte by byte from the first, carrying the high bits. A later setSeed
	 * mixes the new seed into the current state. Used before any seed, it seeds itself from the
	 * platform's generator, and its output is then no longer repeatable.
	 */
	public static final class Sha1Prng extends SecureRandomSpi {

		private static final int DIGEST_SIZE = 20;

		private final MessageDigest digest;

		private byte[] state;

		private byte[] block;

		/**
		 * Bytes of block already handed out; DIGEST_SIZE when a new block is needed.
		 */
		private int used = DIGEST_SIZE;

		public Sha1Prng() {
			try {
				digest = MessageDigest.getInstance("SHA-1");
			} catch (NoSuchAlgorithmException e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		protected synchronized void engineSetSeed(byte[] seed) {
			if (state != null) {
				digest.update(state);
			}
			state = digest.digest(seed);
			used = DIGEST_SIZE;
		}

		@Override
		protected synchronized void engineNextBytes(byte[] bytes) {
			if (state == null) {
				state = digest.digest(new SecureRandom().generateSeed(DIGEST_SIZE));
			}
			int index = 0;
			while (index < bytes.length) {
				if (used == DIGEST_SIZE) {
					block = digest.digest(state);
					step(block);
					used = 0;
				}
				int n = Math.min(DIGEST_SIZE - used, bytes.length - index);
				System.arraycopy(block, used, bytes, index, n);
				used += n;
				index += n;
			}
		}

		@Override
		protected byte[] engineGenerateSeed(int numBytes) {
			return new SecureRandom().generateSeed(numBytes);
		}

		/**
		 * state = state + output + 1; if no byte changed, the first byte is bumped so that the
		 * state never repeats itself.
		 */
		private void step(byte[] output) {
			int carry = 1;
			boolean changed = false;
			for (int i = 0; i < state.length; i++) {
				int v = state[i] + output[i] + carry;
				byte b = (byte) v;
				changed |= state[i] != b;
				state[i] = b;
				carry = v >> 8;
			}
			if (!changed) {
				state[0]++;
			}
		}
	}
}
