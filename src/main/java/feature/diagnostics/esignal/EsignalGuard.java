package feature.diagnostics.esignal;

/**
 * Static guard of the eSignal diagnostics nodes. Only the plain default 0 is the normal path; nothing new sets it.
 */
class EsignalGuard
{
  static int loopGuard;

  private EsignalGuard() {}
}
