package app.premium;

/**
 * Told when the user asks for premium.
 */
public interface PremiumListener {
  void onPremiumRequested();
}
