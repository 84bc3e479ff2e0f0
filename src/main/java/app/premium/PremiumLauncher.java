package app.premium;

/**
 * Opens the premium screen from one entry point.
 */
public interface PremiumLauncher {
  void launchPremium();
}
